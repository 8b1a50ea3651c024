/*
 * Builds JSON-RPC 2.0 requests that create, call, update and end web3 sessions, and sends each one
 * as JSON text over a bus resolved lazily through a delegate. Every request takes a fresh numeric
 * id from a single counter shared by all methods. Each call hands the bus result back through a
 * String continuation. createSession chooses how many params to send from which optional values
 * are present.
 */
package app.web3.session;

import app.delegate.DelegatesKt;
import app.delegate.Supplier;
import com.opera.cryptbrowser.rpc.RpcRequest;
import com.opera.cryptbrowser.rpc.NumberId;
import com.opera.cryptbrowser.rpc.RpcBus;
import com.opera.cryptbrowser.rpc.RpcListParams;
import com.opera.cryptobrowser.pageView.web3.Web3SessionData;
import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class Web3SessionRpc {
    // Property reference handed to the lazy delegate when the RPC bus is resolved.
    static final KProperty<?>[] rpcBusDelegates = {Reflection.property1(new PropertyReference1Impl(Web3SessionRpc.class, "rpcBus", "getRpcBus()Lcom/opera/cryptbrowser/rpc/RpcBus;", 0))};
    public static final int DEFAULT_LIMIT = 8;
    /**
     * Read through the lazy delegate each time getRpcBus runs; the constructor only stores it.
     */
    private final Supplier<RpcBus> lazyRpcBus;
    /**
     * Starts at 1, so getAndIncrement hands out 1, 2, 3 and so on; because it is atomic,
     * concurrent calls never share an id.
     */
    private final AtomicLong requestIdCounter;

    public Web3SessionRpc(Supplier<RpcBus> supplier) {
        this.lazyRpcBus = supplier;
        this.requestIdCounter = new AtomicLong(1L);
    }

    private final RpcBus getRpcBus() {
        return (RpcBus) DelegatesKt.getValue(this.lazyRpcBus, this, rpcBusDelegates[0]);
    }

    /**
     * Kotlin default-argument bridge. Bit 2 of the mask nulls chain and bit 4 nulls address, so a
     * mask of 6 sends only the origin, just like createSession(origin).
     */
    public static Object createSession$default(Web3SessionRpc rpc, String origin, Chain chain, String address, Continuation continuation, int defaultsMask, Object unused) {
        if ((defaultsMask & 2) != 0) {
            chain = null;
        }
        if ((defaultsMask & 4) != 0) {
            address = null;
        }
        return rpc.createSession(origin, chain, address, continuation);
    }

    public final Object callSession(String payload, int sessionId, Continuation<? super String> continuation) {
        // Params are the payload followed by the boxed session id.
        return getRpcBus().call(new RpcRequest(new NumberId(this.requestIdCounter.getAndIncrement()), "2.0", "wallet_web3CallSession", new RpcListParams(payload, Boxing.boxInt(sessionId))).toJson(), continuation);
    }

    public final Object createSession(String origin, Chain chain, String address, Continuation<? super String> continuation) {
        RpcRequest rpcRequest;
        RpcBus rpcBus = getRpcBus();
        // The params follow the values present. A chain and an address give [origin, chain,
        // address], a chain alone gives [origin, chain], and no chain gives [origin] even when an
        // address is passed.
        if (chain != null) {
            if (address != null) {
                rpcRequest = new RpcRequest(new NumberId(this.requestIdCounter.getAndIncrement()), "2.0", "wallet_web3CreateSession", new RpcListParams(origin, chain, address));
            } else {
                rpcRequest = new RpcRequest(new NumberId(this.requestIdCounter.getAndIncrement()), "2.0", "wallet_web3CreateSession", new RpcListParams(origin, chain));
            }
        } else {
            rpcRequest = new RpcRequest(new NumberId(this.requestIdCounter.getAndIncrement()), "2.0", "wallet_web3CreateSession", new RpcListParams(origin));
        }
        return rpcBus.call(rpcRequest.toJson(), continuation);
    }

    public final Object endSession(int sessionId, Continuation<? super String> continuation) {
        return getRpcBus().call(new RpcRequest(new NumberId(this.requestIdCounter.getAndIncrement()), "2.0", "wallet_web3EndSession", new RpcListParams(Boxing.boxInt(sessionId))).toJson(), continuation);
    }

    public final Object updateSession(Web3SessionData web3SessionData, Continuation<? super String> continuation) {
        // The whole session data object is sent as the only param.
        return getRpcBus().call(new RpcRequest(new NumberId(this.requestIdCounter.getAndIncrement()), "2.0", "wallet_web3UpdateSession", new RpcListParams(web3SessionData)).toJson(), continuation);
    }

    // The short forms Kotlin callers use (no address, or neither chain nor address).
    public final Object createSession(String origin, Chain chain, Continuation<? super String> continuation) {
        return createSession(origin, chain, null, continuation);
    }

    public final Object createSession(String origin, Continuation<? super String> continuation) {
        return createSession(origin, null, null, continuation);
    }
}
