/*
 * Abstract base for web-view screens: it keeps the RPC interface, asset client and URL it was
 * given, and turns the repository's two flows into LiveData that the UI observes.
 */
package app.rpc2;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.webapp.ui.AssetWebViewClient;
import app.webview.WebViewRpcInterface;

public abstract class BaseViewModel extends ViewModel {
    private final LiveData<String> addressData;
    private final WebViewRpcInterface rpcInterface;
    private final LiveData<String> statusData;
    private final String url;
    private final AssetWebViewClient webViewClient;

    public BaseViewModel(WebViewRpcInterface rpcInterface, AssetWebViewClient webViewClient, RpcRepository rpcRepository, String url) {
        this.rpcInterface = rpcInterface;
        this.webViewClient = webViewClient;
        this.url = url;
        // asLiveData collects the flow only while the LiveData has active observers. Status here
        // comes from the response flow.
        this.statusData = FlowLiveDataConversions.asLiveData(rpcRepository.getResponseFlow());
        // The address LiveData is fed by the request flow, not by the response flow.
        this.addressData = FlowLiveDataConversions.asLiveData(rpcRepository.getRequestFlow());
    }

    public final LiveData<String> getAddressData() {
        return this.addressData;
    }

    public final LiveData<String> getStatusData() {
        return this.statusData;
    }

    public final WebViewRpcInterface getRpcInterface() {
        return this.rpcInterface;
    }

    public final String getUrl() {
        return this.url;
    }

    public final AssetWebViewClient getWebViewClient() {
        return this.webViewClient;
    }
}
