/*
 * Static entry that casts an Activity through ActivityModule.instance and returns the result after
 * passing it through mk.b_2.c.
 */
package app.tabs.ui;

import android.app.Activity;

import androidx.activity.ComponentActivity;

public final class ComponentActivityProvider implements vl.a_2 {

    public static ComponentActivity provideComponentActivity(Activity activity) {
        return mk.b_2.c(ActivityModule.instance.asComponentActivity(activity));
    }
}
