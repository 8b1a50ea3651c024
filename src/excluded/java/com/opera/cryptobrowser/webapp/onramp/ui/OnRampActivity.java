/*
 * Opens an on-ramp screen for a URL and a symbol passed as intent extras. Companion.createIntent
 * writes both extras under the keys "url" and "symbol", and onCreate reads them back under the
 * same keys. If either is missing, the activity finishes without content. Otherwise onCreate hands
 * a Content callable to c.d_2.b. Content wraps the screen in AppThemeKt.AppTheme with the shared
 * theme, and its nested Body calls OnRampScreen with the same two strings. sharedTheme must be
 * assigned before Content.invoke runs.
 */
package com.opera.cryptobrowser.webapp.onramp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.opera.cryptobrowser.ui.AppThemeKt;

import f1.i_2;

import gm.p_2;

import hm.j_2;
import hm.r_2;
import hm.s;

import theme.SharedTheme;

import vl.t_2;

public final class OnRampActivity extends BaseOnRampActivity {
    public static final Companion Companion = new Companion(null);
    public static final int maxItems = 8;

    public SharedTheme sharedTheme;

    public final SharedTheme getSharedTheme() {
        SharedTheme theme = this.sharedTheme;
        if (theme != null) return theme;
        r_2.v("sharedTheme");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Each extra is read through its own getIntent() call and null check; a null intent yields
        // null for both values.
        final String symbol = intent == null ? null : intent.getStringExtra("symbol");
        Intent intent2 = getIntent();
        final String url = intent2 == null ? null : intent2.getStringExtra("url");
        // Both values are required: an intent with a url but no symbol ends here at finish() and
        // shows nothing.
        if (url == null || symbol == null) {
            finish();
        } else {
            // Content captures the url and symbol read above, so rendering needs no further access
            // to the intent.
            c.d_2.b(this, null, m1.c_2.c(-985533410, true, new Content(url, symbol)), 1, null);
        }

    }

    /**
     * Content and Body both pass 2 to super; T unboxes the second argument to an int, runs invoke
     * and returns t_2.a.
     */
    final class Content extends s implements p_2 {
        public final String url;
        public final String symbol;

        final class Body extends s implements p_2 {
            public final String url;
            public final String symbol;

            public Body(String url, String symbol) {
                super(2);
                this.url = url ;
                this.symbol = symbol;
            }

            @Override
            public Object T(Object p1, Object p2) {
                invoke((i_2) p1, ((Number) p2).intValue());
                return t_2.a;
            }

            public final void invoke(i_2 composer, int i) {
                // When (i & 11) equals 2 and composer.u() is true, composer.B() runs instead of
                // OnRampScreen. For example, i = 2 gives 2 & 11 = 2 and may skip, while i = 3
                // gives 3 and always renders.
                if ((i & 11) == 2 && composer.u()) {
                    composer.B();
                } else {
                    OnRampScreenKt.OnRampScreen(url, symbol, null, composer, 0, 4);
                }
            }
        }

        public Content(String url, String symbol) {
            super(2);
            this.url = url ;
            this.symbol = symbol;
        }

        @Override
        public Object T(Object p1, Object p2) {
            invoke((i_2) p1, ((Number) p2).intValue());
            return t_2.a;
        }

        public final void invoke(i_2 composer, int i) {
            if ((i & 11) == 2 && composer.u()) {
                composer.B();
            } else {
                // The shared theme is read here, so a missing sharedTheme surfaces on this call
                // rather than in onCreate.
                AppThemeKt.AppTheme(getSharedTheme(), (p_2) m1.c_2.b(composer, -819895541, true, new Body(url, symbol)), composer, 48);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Every argument is required, and the url and symbol go into the extras that onCreate
         * reads.
         */
        public final Intent createIntent(Context context, String url, String symbol) {
            r_2.g(context, "context");
            r_2.g(url, "url");
            r_2.g(symbol, "symbol");
            Intent intent = new Intent(context, OnRampActivity.class)
                    .putExtra("url", url)
                    .putExtra("symbol", symbol);
            intent.addFlags(268435456);
            return intent;
        }

        /**
         * Ignores its j_2 argument and delegates to the private constructor; the static Companion
         * field is built through it with null.
         */
        public Companion(j_2 marker) {
            this();
        }
    }
}
