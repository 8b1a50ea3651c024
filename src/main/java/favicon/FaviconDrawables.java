package favicon;

import com.opera.cryptobrowser.R;

/**
 * The icons bundled for well-known sites (see FaviconResolver), by site name. The first commit has no art for them:
 * each one stands on the generic favicon placeholder until its drawable (named in the comment) is added to res/.
 */
final class FaviconDrawables {
    static final int aave = R.drawable.favicon_placeholder; // favicon_aave
    static final int amazon = R.drawable.favicon_placeholder; // favicon_amazon
    static final int bonprix = R.drawable.favicon_placeholder; // favicon_bonprix
    static final int coindesk = R.drawable.favicon_placeholder; // favicon_coindesk
    static final int coinmarketcap = R.drawable.favicon_placeholder; // favicon_coinmarketcap
    static final int dappradar = R.drawable.favicon_placeholder; // favicon_dappradar
    static final int ebay = R.drawable.favicon_placeholder; // favicon_ebay
    static final int google = R.drawable.favicon_placeholder; // favicon_google
    static final int lamoda = R.drawable.favicon_placeholder; // favicon_lamoda
    static final int messari = R.drawable.favicon_placeholder; // favicon_messari
    static final int opensea = R.drawable.favicon_placeholder; // favicon_opensea
    static final int yat = R.drawable.favicon_placeholder; // favicon_yat
    static final int youtube = R.drawable.favicon_placeholder; // favicon_youtube

    private FaviconDrawables() {
    }
}
