/*
 * Static provider that returns the app-wide preferences store from AppModules after passing it
 * through RpcServiceWrapper.wrap.
 */
package permission;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class AppPreferencesFactory implements Lazy {
  public static SharedPreferences provideAppPreferences(Context context) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.getAppPreferences(context));
  }
}
