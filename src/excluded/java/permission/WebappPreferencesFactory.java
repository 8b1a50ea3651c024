/*
 * Static provider that returns the webapp preferences store from AppModules after passing it
 * through RpcServiceWrapper.wrap.
 */
package permission;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WebappPreferencesFactory implements Lazy {
  public static SharedPreferences provideWebappPreferences(Context context) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.getWebappPreferences(context));
  }
}
