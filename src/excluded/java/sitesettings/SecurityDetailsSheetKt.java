/*
 * Renders a site's security details as a Compose column: a header titled from the uri and
 * secureState with a back action, a certificate row, an error bullet when an SslError is present,
 * a certificate-details link when the page is secure, and a resources row. getCertificateInfo and
 * getResourcesInfo each pick a SecureStateInformation (colour, drawable, description string) from
 * their flags. getSslErrorReason turns SslError.getPrimaryError into an indented bullet line.
 * SecurityDetailsSheet has no whole-call skip check: it emits on every composition, then registers
 * a restart lambda that re-calls it with all its arguments.
 */
package sitesettings;

import android.net.Uri;
import android.net.http.SslError;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import c1.TextKt;

import com.opera.cryptobrowser.R;

import e3.TextIndent;

import g1.Applier;
import g1.ComposablesKt;
import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.Updater;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;
import h3.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.LayoutKt;
import l2.MeasurePolicy;

import n2.ComposeUiNode;

import q0.ClickableKt;

import app.resources2.StringResources_androidKt;

import app.theme.Theme;

import qm.Function3;

import rm.Intrinsics;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.ColumnKt;
import t0.ColumnScopeInstance;
import t0.PaddingKt;

import t2.AnnotatedString;
import t2.ParagraphStyle;
import t2.TextStyle;

import app.pageview.ActivePageViewModel;

public final class SecurityDetailsSheetKt {
    /**
     * changed packs three bits per parameter above the force bit, so the nth parameter sits at
     * bits 3n-2 to 3n. In defaults, bit 0x100 stands for the ninth parameter, modifier.
     */
    public static final void SecurityDetailsSheet(Uri uri, ActivePageViewModel.SecurityState secureState, boolean isSecure,
            boolean hasInsecureResources, String certificateOwner, SslError sslError, Function0<Unit> showCertificate,
            Function0<Unit> onBackClick, Modifier modifier, Composer composer, int changed, int defaults) {
        // sslError and modifier are not checked; a null sslError selects the no-error branches
        // below.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(secureState, "secureState");
        Intrinsics.checkNotNullParameter(certificateOwner, "certificateOwner");
        Intrinsics.checkNotNullParameter(showCertificate, "showCertificate");
        Intrinsics.checkNotNullParameter(onBackClick, "onBackClick");
        Composer restartComposer = composer.startRestartGroup(248329585);
        Modifier currentModifier;
        // The default is resolved before anything is emitted, so the restart lambda always
        // captures the resolved modifier.
        if ((defaults & 0x100) != 0) {
            currentModifier = Modifier.Companion;
        } else {
            currentModifier = modifier;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(248329585, changed, -1,
                    "com.opera.cryptobrowser.sitesettings.SecurityDetailsSheet (SecurityDetailsSheet.kt:28)");
        }
        // modifier is the ninth parameter, so its bits 25-27 shift down to bits 1-3 here.
        int modifierChanged = changed >> 24 & 0xe;
        // Inlined Column: measure policy and layout node set up before the content
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        int shiftedChanged = modifierChanged >> 3;
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, restartComposer,
                shiftedChanged & 0x70 | shiftedChanged & 0xe);
        restartComposer.startReplaceableGroup(-1323940314);
        Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.materializerOf(currentModifier);
        // modifierChanged is at most 0xe, so the masked shift is 0 and contentChanged evaluates to
        // 6; neither content skip test below can then match.
        int contentChanged = (modifierChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        Composer updater = Updater.a(restartComposer);
        Updater.c(updater, measurePolicy, node.getSetMeasurePolicy());
        Updater.c(updater, density, node.getSetDensity());
        Updater.c(updater, layoutDirection, node.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration, node.getSetViewConfiguration());
        restartComposer.enableReusing();
        materialized.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, contentChanged >> 3 & 0x70);
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-1163856341);
        if ((contentChanged >> 9 & 0xe & 0xb) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            if (((modifierChanged >> 6 & 0x70 | 6) & 0x51) == 16 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                // siteTitle gets secureState's bits through changed & 0x70. onBackClick, the
                // eighth parameter at bits 22-24, is shifted by 15 into bits 7-9, the third slot,
                // matching its place in SheetHeader. defaults 2 leaves SheetHeader's second
                // argument to its default.
                SiteSettingsSheetKt.SheetHeader(SiteSettingsSheetKt.siteTitle(uri, secureState, restartComposer, changed & 0x70 | 8), null,
                        onBackClick, restartComposer, changed >> 15 & 0x380, 2);
                // isSecure, at bits 7-9, lands in bits 4-6 after the shift by 3. That is the
                // second slot, where isSecure sits in both getCertificateInfo and
                // getResourcesInfo.
                int isSecureChanged = changed >> 3 & 0x70;
                SecureStateInformation certificateInfo = getCertificateInfo(sslError, isSecure, restartComposer, isSecureChanged | 8);
                long certificateColor = certificateInfo.getColor();
                int certificateIcon = certificateInfo.getIcon();
                // The chosen description string is formatted with certificateOwner as its single
                // argument.
                String certificateText = StringResources_androidKt.stringResource(certificateInfo.getDescription(),
                        new Object[]{certificateOwner}, restartComposer, 64);
                Modifier.Companion companion = Modifier.Companion;
                // The certificate row gets a modifier built from a 16 dp value.
                SiteSettingsSheetKt.SecureStateRow(certificateColor, certificateIcon, certificateText,
                        PaddingKt.m(companion, 0.0F, Dp.m(16), 0.0F, 0.0F, 13, null), null, null, null, null, restartComposer,
                        3072, 240);
                // Each optional block has its own replaceable group, so the calls after it keep
                // the same slot positions whether or not the block emits.
                restartComposer.startReplaceableGroup(-51885736);
                if (sslError != null) {
                    // The reason line is drawn only when an SslError exists; it uses the theme's
                    // body2 typography and a modifier built from a 30 dp value.
                    TextKt.b(getSslErrorReason(sslError.getPrimaryError(), restartComposer, 0), PaddingKt.k(companion, Dp.m(30), 0.0F, 2, null),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                            Theme.INSTANCE.getTypography(restartComposer, 8).getBody2(), restartComposer, 48, 0, 65532);
                }
                restartComposer.endReplaceableGroup();
                restartComposer.startReplaceableGroup(-51885482);
                // The details link appears only when isSecure is true; showCertificate is wired
                // into its modifier, and this is the only place the sheet uses that callback.
                if (isSecure) {
                    String detailsText = StringResources_androidKt.stringResource(R.string.siteSecurityDialogCertificateDetails,
                            restartComposer, 0);
                    Theme theme = Theme.INSTANCE;
                    TextStyle detailsStyle = theme.getTypography(restartComposer, 8).getBody2();
                    long detailsColor = theme.getColors(restartComposer, 8).getContentColor();
                    TextKt.c(detailsText,
                            PaddingKt.i(ClickableKt.e(PaddingKt.k(companion, Dp.m(28), 0.0F, 2, null), false, null, null, showCertificate, 7, null),
                                    Dp.m(2)), detailsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, detailsStyle,
                            restartComposer, 0, 0, 32760);
                }
                restartComposer.endReplaceableGroup();
                // isSecure is passed as getResourcesInfo's hasSecureResources.
                // hasInsecureResources, the fourth parameter at bits 10-12, shifts by 9 into bits
                // 1-3, the first slot.
                SecureStateInformation resourcesInfo = getResourcesInfo(hasInsecureResources, isSecure, restartComposer,
                        isSecureChanged | changed >> 9 & 0xe);
                // The host goes through String.valueOf, so a uri without a host is formatted into
                // the description as the text null.
                SiteSettingsSheetKt.SecureStateRow(resourcesInfo.getColor(), resourcesInfo.getIcon(),
                        StringResources_androidKt.stringResource(resourcesInfo.getDescription(),
                                new Object[]{String.valueOf(uri.getHost())}, restartComposer, 64),
                        PaddingKt.m(companion, 0.0F, Dp.m(20), 0.0F, 0.0F, 13, null), null, null, null, null, restartComposer,
                        3072, 240);
            }
        }
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A non-null scope gets a lambda that re-calls the sheet with the captured arguments and
        // changed | 1, forcing the re-run.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            scope.updateScope(new Function2() {
                public final void invoke(Composer nextComposer, int force) {
                    SecurityDetailsSheetKt.SecurityDetailsSheet(uri, secureState, isSecure, hasInsecureResources, certificateOwner,
                            sslError, showCertificate, onBackClick, restartModifier, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    this.invoke((Composer) nextComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * An SslError takes priority over isSecure. With an error present, the error colour,
     * ssl_warning_large drawable and error description are used even when isSecure is true.
     * Otherwise isSecure chooses the padlock with the secure string, or the no-padlock icon with
     * the insecure string.
     */
    public static final SecureStateInformation getCertificateInfo(SslError sslError, boolean isSecure, Composer composer, int changed) {
        composer.startReplaceableGroup(-1886623257);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1886623257, changed, -1,
                    "com.opera.cryptobrowser.sitesettings.getCertificateInfo (SecurityDetailsSheet.kt:107)");
        }
        SecureStateInformation info;
        if (sslError != null) {
            // Each branch opens its own group with a distinct key because each branch reads theme
            // colours, so switching branches does not reuse the previous branch's slots.
            composer.startReplaceableGroup(772375611);
            info = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).getError(), R.drawable.ssl_warning_large,
                    R.string.siteSecurityDialogCertificateDescriptionError, 0, 8, null);
            composer.endReplaceableGroup();
        } else if (isSecure) {
            composer.startReplaceableGroup(772375796);
            info = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).getSecure(), R.drawable.ic_padlock,
                    R.string.siteSecurityDialogCertificateDescriptionSecure, 0, 8, null);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(772375962);
            info = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).getInsecure(), R.drawable.icon_no_padlock,
                    R.string.siteSecurityDialogCertificateDescriptionInsecure, 0, 8, null);
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return info;
    }

    /**
     * hasInsecureResources wins. The error colour, warning drawable and insecure connection string
     * are also used when neither flag is set, so only (false, true) yields the secure result.
     */
    public static final SecureStateInformation getResourcesInfo(boolean hasInsecureResources, boolean hasSecureResources, Composer composer,
            int changed) {
        composer.startReplaceableGroup(-939975229);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-939975229, changed, -1,
                    "com.opera.cryptobrowser.sitesettings.getResourcesInfo (SecurityDetailsSheet.kt:128)");
        }
        SecureStateInformation info;
        if (hasInsecureResources) {
            composer.startReplaceableGroup(-49701044);
            info = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).getError(), R.drawable.ssl_warning_large,
                    R.string.siteSecurityDialogConnectionDescriptionInsecure, 0, 8, null);
            composer.endReplaceableGroup();
        } else if (hasSecureResources) {
            composer.startReplaceableGroup(-49700862);
            info = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).getSecure(), R.drawable.ic_padlock,
                    R.string.siteSecurityDialogConnectionDescriptionSecure, 0, 8, null);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-49700697);
            info = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).getError(), R.drawable.ssl_warning_large,
                    R.string.siteSecurityDialogConnectionDescriptionInsecure, 0, 8, null);
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return info;
    }

    /**
     * Codes 0 through 4 each map to their own string; any other code, including a negative one,
     * falls through to siteSecurityDialogCertificateErrorInvalid.
     */
    public static final AnnotatedString getSslErrorReason(int errorCode, Composer composer, int changed) {
        composer.startReplaceableGroup(185472990);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(185472990, changed, -1,
                    "com.opera.cryptobrowser.sitesettings.getSslErrorReason (SecurityDetailsSheet.kt:85)");
        }

        int reasonRes;
        if (errorCode != 0) {
            if (errorCode != 1) {
                if (errorCode != 2) {
                    if (errorCode != 3) {
                        if (errorCode != 4) {
                            reasonRes = R.string.siteSecurityDialogCertificateErrorInvalid;
                        } else {
                            reasonRes = R.string.siteSecurityDialogCertificateErrorDateInvalid;
                        }
                    } else {
                        reasonRes = R.string.siteSecurityDialogCertificateErrorUntrusted;
                    }
                } else {
                    reasonRes = R.string.siteSecurityDialogCertificateErrorIdMismatch;
                }
            } else {
                reasonRes = R.string.siteSecurityDialogCertificateErrorExpired;
            }
        } else {
            reasonRes = R.string.siteSecurityDialogCertificateErrorNotYetValid;
        }

        String reason = StringResources_androidKt.stringResource(reasonRes, composer, 0);
        AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
        // The paragraph style passes a 12 sp value as the TextIndent rest-line indent and leaves
        // the first-line indent at its default; the first line itself starts with tab, bullet,
        // tab.
        int styleIndex = builder.pushStyle(new ParagraphStyle(null, null, 0L, new TextIndent(0L, TextUnitKt.getSp(12), 1, null), 7, null));

        try {
            builder.append("\t");
            builder.append("•");
            builder.append("\t");
            builder.append(reason);
        } finally {
            // pop sits in finally so the pushed style is closed even if an append throws; the
            // index returned by pushStyle tells pop which style to end.
            builder.pop(styleIndex);
        }

        AnnotatedString result = builder.toAnnotatedString();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // The group opened at method entry closes last, after the trace ends; the result was built
        // before either step.
        composer.endReplaceableGroup();
        return result;
    }
}
