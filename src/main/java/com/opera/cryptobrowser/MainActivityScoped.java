package com.opera.cryptobrowser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One instance per MainActivity, in its own component ({@link MainActivityComponent}). */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MainActivityScoped {
}
