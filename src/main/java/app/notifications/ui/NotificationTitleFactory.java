/*
 * Maps a notification to a plain AnnotatedString title. Send and receive types share the
 * transaction string, swaps use their own resource, and price, news, story, hack and airdrop types
 * use the title carried in their crypto info.
 */
package app.notifications.ui;

import android.content.Context;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.notifications.models.CryptoInfoEvent;
import com.opera.cryptobrowser.notifications.models.Notification2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.AnnotatedString;

public final class NotificationTitleFactory {
    private static final AnnotatedString buildTitle(Notification2 notification2,
                                          Context context) {
        String title;
        switch (notification2.getType()) {
            case TransactionSend:
            case TransactionReceive:
                title = context.getString(R.string.notificationTitleTransaction);
                break;
            case TransactionSwap:
                title = context.getString(R.string.notificationTitleSwap);
                break;
            case PriceIncreaseAlert:
            case PriceDecreaseAlert:
            case News:
            case TopStories:
            case HackEvent:
            case Airdrop:
                CryptoInfoEvent cryptoInfo;
                cryptoInfo = notification2.getCryptoInfo();

                // These types require crypto info; a null value throws here instead of failing on
                // the next call.
                Intrinsics.checkNotNull(cryptoInfo);
                title = cryptoInfo.getInfo().getTitle();
                break;
            default:
                // Reached only for a type that none of the cases lists.
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(title, "when (this.type) {\n     …!.extraInfo.title()\n    }");

        // Empty span and paragraph style lists, so the title carries no styling.
        return new AnnotatedString(title, CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

    public static final AnnotatedString titleFor(Notification2 notification2, Context context) {
        return buildTitle(notification2, context);
    }
}
