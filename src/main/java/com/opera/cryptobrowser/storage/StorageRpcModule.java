/*
 * Publishes a Storage over reflective RPC under the name storage. getItem, setItem and removeItem
 * are marked RpcExposed, and each is forwarded unchanged, continuation included, to the wrapped
 * instance.
 */
package com.opera.cryptobrowser.storage;

import androidx.annotation.Keep;

import com.opera.cryptbrowser.rpc.ReflectiveRpcService;
import com.opera.cryptbrowser.rpc.RpcExposed;

import kotlin.coroutines.Continuation;

import storage.Storage;

@Keep
public final class StorageRpcModule extends ReflectiveRpcService implements Storage {

  private final String name = "storage";
  private final Storage storage;

  public StorageRpcModule(Storage storage) {
    this.storage = storage;
  }

  @Override
  public String getName() {
    return this.name;
  }

  public final Storage getStorage() {
    return this.storage;
  }

  @Override
  @RpcExposed
  public Object getItem(String key, boolean scoped, Continuation<? super String> cont) {
    // Returns the delegate's result as is, so a suspension marker or a finished value passes
    // straight back to the caller.
    return this.storage.getItem(key, scoped, cont);
  }

  @Override
  @RpcExposed
  public Object setItem(String key, String value, boolean scoped, Continuation<? super Boolean> cont) {
    return this.storage.setItem(key, value, scoped, cont);
  }

  @Override
  @RpcExposed
  public Object removeItem(String key, boolean scoped, Continuation<? super Boolean> cont) {
    return this.storage.removeItem(key, scoped, cont);
  }

  public static final int $stable = 8;
}
