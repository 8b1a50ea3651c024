/*
 * Lays out a column that describes an SSL certificate. It starts with a title row that carries a
 * back callback, followed by the issued-to and issued-by name fields and the validity dates. On
 * API 29 and later it adds the serial number, the SHA-256 and SHA-1 fingerprints and the subject
 * alternative names. certificateDetailsSheet decides what appears and emits every line through
 * three private helpers: sectionHeader for uppercased headings, subsectionLabel for field labels
 * and infoRow for values. Each helper hands w()'s scope a lambda that calls it again with the same
 * text. nullIfEmpty filters the name fields, fingerprint and appendHexByte build the digest
 * strings, and sneakyThrow lets a checked parsing exception escape undeclared.
 */
package sitesettings;

import android.content.Context;
import android.net.http.SslCertificate;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import c1.TextKt;

import com.opera.cryptobrowser.R;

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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import l2.LayoutKt;
import l2.MeasurePolicy;

import n2.ComposeUiNode;

import app.resources2.StringResources_androidKt;

import qm.Function3;

import rm.Intrinsics;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.ColumnKt;
import t0.ColumnScopeInstance;
import t0.PaddingKt;
import t0.SizeKt;

import t2.AnnotatedString;

import app.theme.Theme;
import app.theme.TypographyKt;

import util.ByteUtils;

/* compiled from: CertificateDetailsSheet.kt */
public final class CertificateDetailsSheetKt {
    /**
     * The certificate may be null, while function0 is checked by Intrinsics.h and handed to
     * PrivacySheet.SiteSettingsTitle as the title row's callback.
     */
    public static final void certificateDetailsSheet(final SslCertificate sslCertificate, final Function0<Unit> function0, Modifier modifier, Composer composer, final int changed, final int defaults) {
        final Modifier capturedModifier;
        Intrinsics.h(function0, "onBackClick");
        Composer scopeComposer = composer.p(161672075);
        // Bit 4 of defaults marks the modifier argument as omitted. With defaults = 4 the passed
        // modifier is ignored and Modifier.w is used; with defaults = 0 it is used as given.
        Modifier actualModifier = (defaults & 4) != 0 ? Modifier.w : modifier;
        if (ComposerKt.O()) {
            ComposerKt.Z(161672075, changed, -1, "com.opera.cryptobrowser.sitesettings.CertificateDetailsSheet (CertificateDetailsSheet.kt:32)");
        }
        // Moves bits 7 to 9 of changed down to bits 1 to 3; for changed = 384, (384 >> 6) & 14 =
        // 6.
        int columnChanged = (changed >> 6) & 14;
        // The e(key) calls made before the column content are closed at the end of the method by
        // K() calls in reverse order, with L() after the second closing K(). Any new exit path has
        // to reach those closing calls as well.
        scopeComposer.e(-483455358);
        // columnChanged is at most 14, so columnChanged >> 3 is at most 1, and the part masked
        // with 112 is always 0.
        MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.j(), scopeComposer, ((columnChanged >> 3) & 112) | ((columnChanged >> 3) & 14));
        scopeComposer.e(-1323940314);
        // The Density, LayoutDirection and ViewConfiguration read here through N are later written
        // into the node by Updater.c, together with the measure policy. Each value is paired with
        // its own key from the ComposeUiNode companion (d, b, c and f).
        Density density = (Density) scopeComposer.N(CompositionLocalsKt.e());
        LayoutDirection layoutDirection = (LayoutDirection) scopeComposer.N(CompositionLocalsKt.j());
        ViewConfiguration viewConfiguration = (ViewConfiguration) scopeComposer.N(CompositionLocalsKt.n());
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.s;
        Function0<ComposeUiNode> factory = composeUiNodeCompanion.a();
        // skippableContent comes from the resolved modifier, and it is invoked only after the
        // node's values have been written and h() has been called.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent = LayoutKt.b(actualModifier);
        if (!(scopeComposer.u() instanceof Applier)) {
            ComposablesKt.c();
        }
        scopeComposer.r();
        if (scopeComposer.m()) {
            scopeComposer.x(factory);
        } else {
            scopeComposer.F();
        }
        scopeComposer.t();
        Composer updater = Updater.a(scopeComposer);
        Updater.c(updater, measurePolicy, composeUiNodeCompanion.d());
        Updater.c(updater, density, composeUiNodeCompanion.b());
        Updater.c(updater, layoutDirection, composeUiNodeCompanion.c());
        Updater.c(updater, viewConfiguration, composeUiNodeCompanion.f());
        scopeComposer.h();
        // (6 >> 3) & 112 evaluates to 0, so the Integer passed here is always 0.
        skippableContent.N(SkippableUpdater.a(SkippableUpdater.b(scopeComposer)), scopeComposer, Integer.valueOf((6 >> 3) & 112));
        scopeComposer.e(2058660585);
        scopeComposer.e(-1163856341);
        // (6 >> 9) & 14 is 0 and 0 & 11 is 0, not 2, so the first test already succeeds, s() is
        // never called here, and the block runs each time this line is reached.
        if ((((6 >> 9) & 14) & 11) != 2 || !scopeComposer.s()) {
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            // For any columnChanged up to 14, columnChanged >> 6 is 0, so the flag is 6. Since 6 &
            // 81 = 0, not 16, the column content runs without consulting s().
            if (((((columnChanged >> 6) & 112) | 6) & 81) != 16 || !scopeComposer.s()) {
                // Building the title string sits inside its own e(346638291)/K() pair, apart from
                // the call that shows the title row.
                scopeComposer.e(346638291);
                AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
                builder.d(StringResources_androidKt.a(R.string.certificateSheetTitle, scopeComposer, 0));
                AnnotatedString title = builder.j();
                scopeComposer.K();
                // (changed << 3) & 896 lifts the bits of changed under mask 112 by three places;
                // for changed = 48, 384 & 896 gives 384.
                PrivacySheet.SiteSettingsTitle(title, (Modifier) null, function0, scopeComposer, (changed << 3) & 896, 2);
                // A null certificate ends the content here, leaving only the title row.
                if (sslCertificate != null) {
                    sectionHeader(StringResources_androidKt.a(R.string.certificateSheetIssuedTo, scopeComposer, 0), scopeComposer, 0);
                    // Every name field goes through nullIfEmpty, so a null or empty part leaves
                    // out both its label and its value. Each optional block is wrapped in its own
                    // e(key)/K() pair, which runs even when the field is missing.
                    String nullIfEmpty = nullIfEmpty(sslCertificate.getIssuedTo().getCName());
                    scopeComposer.e(346638561);
                    if (nullIfEmpty != null) {
                        subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetCommonName, scopeComposer, 0), scopeComposer, 0);
                        infoRow(nullIfEmpty, scopeComposer, 0);
                    }
                    scopeComposer.K();
                    String nullIfEmpty2 = nullIfEmpty(sslCertificate.getIssuedTo().getOName());
                    scopeComposer.e(346638729);
                    if (nullIfEmpty2 != null) {
                        subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetOrganization, scopeComposer, 0), scopeComposer, 0);
                        infoRow(nullIfEmpty2, scopeComposer, 0);
                    }
                    scopeComposer.K();
                    String nullIfEmpty3 = nullIfEmpty(sslCertificate.getIssuedTo().getUName());
                    scopeComposer.e(346638899);
                    if (nullIfEmpty3 != null) {
                        subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetOrganizationalUnit, scopeComposer, 0), scopeComposer, 0);
                        infoRow(nullIfEmpty3, scopeComposer, 0);
                    }
                    scopeComposer.K();
                    // The issuer repeats the same three name parts under the same labels used for
                    // the subject.
                    sectionHeader(StringResources_androidKt.a(R.string.certificateSheetIssuedBy, scopeComposer, 0), scopeComposer, 0);
                    String nullIfEmpty4 = nullIfEmpty(sslCertificate.getIssuedBy().getCName());
                    scopeComposer.e(346639164);
                    if (nullIfEmpty4 != null) {
                        subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetCommonName, scopeComposer, 0), scopeComposer, 0);
                        infoRow(nullIfEmpty4, scopeComposer, 0);
                    }
                    scopeComposer.K();
                    String nullIfEmpty5 = nullIfEmpty(sslCertificate.getIssuedBy().getOName());
                    scopeComposer.e(346639332);
                    if (nullIfEmpty5 != null) {
                        subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetOrganization, scopeComposer, 0), scopeComposer, 0);
                        infoRow(nullIfEmpty5, scopeComposer, 0);
                    }
                    scopeComposer.K();
                    String nullIfEmpty6 = nullIfEmpty(sslCertificate.getIssuedBy().getUName());
                    scopeComposer.e(346639502);
                    if (nullIfEmpty6 != null) {
                        subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetOrganizationalUnit, scopeComposer, 0), scopeComposer, 0);
                        infoRow(nullIfEmpty6, scopeComposer, 0);
                    }
                    scopeComposer.K();
                    // The Context is needed only for DateFormat.getMediumDateFormat, which formats
                    // dates in the medium style of the context's locale.
                    Context context = (Context) scopeComposer.N(AndroidCompositionLocals_androidKt.g());
                    sectionHeader(StringResources_androidKt.a(R.string.certificateSheetValidityPeriod, scopeComposer, 0), scopeComposer, 0);
                    subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetIssuedOn, scopeComposer, 0), scopeComposer, 0);
                    // The not-before date is shown as the issue date and the not-after date as the
                    // expiry date.
                    String format = DateFormat.getMediumDateFormat(context).format(sslCertificate.getValidNotBeforeDate());
                    Intrinsics.g(format, "getMediumDateFormat(cont…icate.validNotBeforeDate)");
                    infoRow(format, scopeComposer, 0);
                    subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetExpiresOn, scopeComposer, 0), scopeComposer, 0);
                    String format2 = DateFormat.getMediumDateFormat(context).format(sslCertificate.getValidNotAfterDate());
                    Intrinsics.g(format2, "getMediumDateFormat(cont…ficate.validNotAfterDate)");
                    infoRow(format2, scopeComposer, 0);
                    // SslCertificate.getX509Certificate exists only from API level 29. On older
                    // devices the sheet ends after the validity dates, and a null result on newer
                    // ones skips the same sections.
                    if (Build.VERSION.SDK_INT >= 29) {
                        X509Certificate x509Certificate = sslCertificate.getX509Certificate();
                        if (x509Certificate != null) {
                            sectionHeader(StringResources_androidKt.a(R.string.certificateSheetSerialNumber, scopeComposer, 0), scopeComposer, 0);
                            // BigInteger.toString() yields the serial number in decimal, not hex,
                            // before StringsKt.S0 and CollectionsKt.d0 with a ':' separator are
                            // applied.
                            String bigInteger = x509Certificate.getSerialNumber().toString();
                            Intrinsics.g(bigInteger, "x509Certificate.serialNumber.toString()");
                            infoRow(CollectionsKt.d0(StringsKt.S0(bigInteger, 2), ":", (CharSequence) null, (CharSequence) null, 0, (CharSequence) null, (Function1) null, 62, (Object) null), scopeComposer, 0);
                            sectionHeader(StringResources_androidKt.a(R.string.certificateSheetFingerprints, scopeComposer, 0), scopeComposer, 0);
                            subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetSha256Fingerprint, scopeComposer, 0), scopeComposer, 0);
                            Intrinsics.g(x509Certificate, "x509Certificate");
                            // Both digests are computed over the certificate's whole DER encoding
                            // from getEncoded. SHA-256 gives 32 bytes, which is 64 hex digits
                            // before separators, and SHA-1 gives 20 bytes, which is 40 digits.
                            infoRow(fingerprint("SHA-256", x509Certificate), scopeComposer, 0);
                            subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetSha1Fingerprint, scopeComposer, 0), scopeComposer, 0);
                            infoRow(fingerprint("SHA-1", x509Certificate), scopeComposer, 0);
                            // The extensions heading appears even when no subject alternative name
                            // follows it.
                            sectionHeader(StringResources_androidKt.a(R.string.certificateSheetExtensions, scopeComposer, 0), scopeComposer, 0);
                            Collection<List<?>> subjectAlternativeNames;
                            try {
                                // getSubjectAlternativeNames returns null when the extension is
                                // absent and throws CertificateParsingException when it cannot be
                                // decoded. That exception leaves this method through sneakyThrow,
                                // with no throws clause.
                                subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
                            } catch (CertificateParsingException e) {
                                throw sneakyThrow(e);
                            }
                            // collection stays null for both an absent list and an empty list, so
                            // the label is written only when at least one entry follows.
                            Collection collection = null;
                            if (subjectAlternativeNames != null) {
                                Intrinsics.g(subjectAlternativeNames, "subjectAlternativeNames");
                                if (!subjectAlternativeNames.isEmpty()) {
                                    collection = subjectAlternativeNames;
                                }
                            }
                            if (collection != null) {
                                subsectionLabel(StringResources_androidKt.a(R.string.certificateSheetSubjectAlternativeName, scopeComposer, 0), scopeComposer, 0);
                                Iterator it = collection.iterator();
                                while (it.hasNext()) {
                                    List<Object> list = (List) it.next();
                                    // first entry is the general name type code, second its value
                                    Object type = list.get(0);
                                    // Type codes 1 to 8 map to fixed labels, and any other code,
                                    // such as 0, is printed as itself. For example, [2,
                                    // "example.com"] becomes "DNSName: example.com", and [0, v]
                                    // becomes "0: " followed by v's string form.
                                    infoRow(String.valueOf(Intrinsics.c(type, Integer.valueOf(1)) ? "RFC822Name"
                                            : Intrinsics.c(type, Integer.valueOf(2)) ? "DNSName"
                                            : Intrinsics.c(type, Integer.valueOf(3)) ? "X400Address"
                                            : Intrinsics.c(type, Integer.valueOf(4)) ? "X500Name"
                                            : Intrinsics.c(type, Integer.valueOf(5)) ? "EDIPartyName"
                                            : Intrinsics.c(type, Integer.valueOf(6)) ? "URIName"
                                            : Intrinsics.c(type, Integer.valueOf(7)) ? "IPAddress"
                                            : Intrinsics.c(type, Integer.valueOf(8)) ? "OIDName" : list.get(0)) + ": "
                                            + list.get(1), scopeComposer, 0);
                                }
                            }
                        }
                    }
                }
            } else {
                scopeComposer.A();
            }
        } else {
            scopeComposer.A();
        }
        scopeComposer.K();
        scopeComposer.K();
        scopeComposer.L();
        scopeComposer.K();
        scopeComposer.K();
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        // When w() returns a scope, that scope gets a lambda that calls certificateDetailsSheet
        // again with the same certificate and callback, the resolved modifier and the original
        // defaults. A null scope registers nothing.
        ScopeUpdateScope scope = scopeComposer.w();
        if (scope != null) {
            capturedModifier = actualModifier;
            final Modifier finalModifier = capturedModifier;
            scope.a(new Function2() {
                public final void renderSheet(Composer composer, int i) {
                    // changed | 1 sets bit 1 on each re-invocation and keeps the caller's other
                    // bits; 48 becomes 49.
                    CertificateDetailsSheetKt.certificateDetailsSheet(sslCertificate, function0, finalModifier, composer, changed | 1, defaults);
                }

                public Object y0(Object obj, Object obj2) {
                    renderSheet((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            });
        }
    }

    /**
     * Emits one value line through TextKt.c in the theme's primary text colour. When changed holds
     * no bits under mask 14, the result of O(str) decides whether 4 or 2 is ORed in, so changed =
     * 0 gives a dirty value of 4 or 2.
     */
    private static final void infoRow(String str, Composer composer, int changed) {
        int dirty;
        Composer scopeComposer = composer.p(-2032369090);
        if ((changed & 14) == 0) {
            dirty = (scopeComposer.O(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirty & 11 keeps the bits worth 1, 2 and 8. With dirty = 4 the text is always emitted;
        // with dirty = 2 it is replaced by A() whenever s() returns true.
        if ((dirty & 11) == 2 && scopeComposer.s()) {
            scopeComposer.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-2032369090, dirty, -1, "com.opera.cryptobrowser.sitesettings.Info (CertificateDetailsSheet.kt:151)");
            }
            // Only str's flag bits, dirty & 14, plus 48 are forwarded to TextKt.c.
            TextKt.c(str, PaddingKt.m(SizeKt.n(Modifier.w, 0.0f, 1, (Object) null), 0.0f, Dp.m(4), 0.0f, 0.0f, 13, (Object) null), Theme.INSTANCE.getColors(scopeComposer, 8).getPrimaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, scopeComposer, (dirty & 14) | 48, 0, 65528);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = scopeComposer.w();
        if (scope != null) {
            final String text = str;
            final int changedValue = changed;
            // The lambda re-enters through displayInfo with the original changed value, not dirty,
            // and with bit 1 set.
            scope.a(new Function2() {
                public final void renderInfoRow(Composer composer, int i) {
                    CertificateDetailsSheetKt.displayInfo(text, composer, changedValue | 1);
                }

                public Object y0(Object obj, Object obj2) {
                    renderInfoRow((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            });
        }
    }

    /**
     * Emits a heading line in the section header colour, using the theme's body style. It computes
     * dirty, skips and registers its restart lambda the same way infoRow does, re-entering through
     * displaySection.
     */
    private static final void sectionHeader(String str, Composer composer, int changed) {
        int dirty;
        Composer scopeComposer = composer.p(1274115331);
        if ((changed & 14) == 0) {
            dirty = (scopeComposer.O(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && scopeComposer.s()) {
            scopeComposer.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(1274115331, changed, -1, "com.opera.cryptobrowser.sitesettings.Section (CertificateDetailsSheet.kt:131)");
            }
            // Locale.ROOT makes the uppercasing independent of the device locale; under a Turkish
            // default locale, for example, 'i' would otherwise turn into a dotted capital I.
            Locale locale = Locale.ROOT;
            String upperCase = str.toUpperCase(locale);
            Intrinsics.g(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            Theme theme = Theme.INSTANCE;
            // The flag passed here is a fixed 48 and does not include str's bits from dirty.
            TextKt.c(upperCase, PaddingKt.m(SizeKt.n(Modifier.w, 0.0f, 1, (Object) null), 0.0f, Dp.m(16), 0.0f, 0.0f, 13, (Object) null), theme.getColors(scopeComposer, 8).getSectionHeaderText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TypographyKt.bodyStyle(theme.getTypography(scopeComposer, 8)), scopeComposer, 48, 0, 32760);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = scopeComposer.w();
        if (scope != null) {
            final String text = str;
            final int changedValue = changed;
            scope.a(new Function2() {
                public final void renderSection(Composer composer, int i) {
                    CertificateDetailsSheetKt.displaySection(text, composer, changedValue | 1);
                }

                public Object y0(Object obj, Object obj2) {
                    renderSection((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            });
        }
    }

    /**
     * Emits a label line above a value in the subsection colour, using the theme's body style. It
     * computes dirty, skips and restarts as infoRow does, re-entering through displaySubsection.
     */
    private static final void subsectionLabel(String str, Composer composer, int changed) {
        int dirty;
        Composer scopeComposer = composer.p(-590528217);
        if ((changed & 14) == 0) {
            dirty = (scopeComposer.O(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && scopeComposer.s()) {
            scopeComposer.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-590528217, dirty, -1, "com.opera.cryptobrowser.sitesettings.Subsection (CertificateDetailsSheet.kt:141)");
            }
            Theme theme = Theme.INSTANCE;
            TextKt.c(str, PaddingKt.m(SizeKt.n(Modifier.w, 0.0f, 1, (Object) null), 0.0f, Dp.m(4), 0.0f, 0.0f, 13, (Object) null), theme.getColors(scopeComposer, 8).getSubsectionText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TypographyKt.bodyStyle(theme.getTypography(scopeComposer, 8)), scopeComposer, (dirty & 14) | 48, 0, 32760);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = scopeComposer.w();
        if (scope != null) {
            final String text = str;
            final int changedValue = changed;
            scope.a(new Function2() {
                public final void renderSubsection(Composer composer, int i) {
                    CertificateDetailsSheetKt.displaySubsection(text, composer, changedValue | 1);
                }

                public Object y0(Object obj, Object obj2) {
                    renderSubsection((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            });
        }
    }

    /**
     * Appends two uppercase hex digits for a single byte, high half first. Both high and low index
     * the 16-entry table, so each must lie in 0 to 15 or the lookup throws
     * ArrayIndexOutOfBoundsException; indexes 3 and 12 produce "3C".
     */
    private static final void appendHexByte(byte value, StringBuffer stringBuffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int high = ByteUtils.and(value, 240) >> 4;
        int low = ByteUtils.and(value, 15);
        stringBuffer.append(hexDigits[high]);
        stringBuffer.append(hexDigits[low]);
    }

    /**
     * Hashes the certificate's encoded form with the named algorithm and turns the digest into
     * uppercase hex, two characters per byte in byte order. That string then goes through
     * StringsKt.S0 and CollectionsKt.d0 with a space separator. result keeps its "" value unless
     * every step succeeds.
     */
    private static final String fingerprint(String algorithm, X509Certificate x509Certificate) {
        String result = "";
        try {
            byte[] encoded = x509Certificate.getEncoded();
            // Standard names such as "SHA-256" and "SHA-1" are accepted here, while an unknown
            // name throws NoSuchAlgorithmException.
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            Intrinsics.g(instance, "getInstance(algorithm)");
            byte[] digest = instance.digest(encoded);
            Intrinsics.g(digest, "md.digest(encCertInfo)");
            StringBuffer stringBuffer = new StringBuffer();
            // Each byte adds exactly two characters, so a 20-byte SHA-1 digest gives a
            // 40-character string.
            for (byte digestByte : digest) {
                appendHexByte(digestByte, stringBuffer);
            }
            String hex = stringBuffer.toString();
            Intrinsics.g(hex, "buf.toString()");
            result = CollectionsKt.d0(StringsKt.S0(hex, 2), " ", (CharSequence) null, (CharSequence) null, 0, (CharSequence) null, (Function1) null, 62, (Object) null);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            // an empty fingerprint is shown when it cannot be computed
        }
        return result;
    }

    /**
     * infoRow's restart lambda calls this; it forwards all three arguments unchanged.
     */
    public static final void displayInfo(String str, Composer composer, int changed) {
        infoRow(str, composer, changed);
    }

    /**
     * sectionHeader's restart lambda calls this, and it forwards unchanged.
     */
    public static final void displaySection(String str, Composer composer, int changed) {
        sectionHeader(str, composer, changed);
    }

    /**
     * subsectionLabel's restart lambda calls this, and it forwards unchanged.
     */
    public static final void displaySubsection(String str, Composer composer, int changed) {
        subsectionLabel(str, composer, changed);
    }

    /**
     * Both null and "" map to null, and any other string, including " ", is returned as is, so
     * whitespace-only name parts are still shown.
     */
    private static final String nullIfEmpty(String str) {
        boolean isEmpty;
        if (str != null && str.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (isEmpty) {
            return null;
        }
        return str;
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so the thrown object is the one
        // passed in. The declared RuntimeException is never returned, which lets callers write
        // throw sneakyThrow(e) so the path ends there.
        throw (T) thrown;
    }
}
