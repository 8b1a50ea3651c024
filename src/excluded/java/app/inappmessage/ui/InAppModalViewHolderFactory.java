/*
 * Supplies InAppModalViewHolder instances through the Provider interface. get pulls a page view,
 * an inflater and a callbacks message from its three providers and passes them to newInstance,
 * which runs the holder constructor. create is a static way to build the factory from the same
 * three providers.
 */
package app.inappmessage.ui;

import android.view.LayoutInflater;

import config.PageView;
import inject.Provider;
import model.Message;

public final class InAppModalViewHolderFactory implements Provider<InAppModalViewHolder> {

    private final Provider<PageView> configProvider;
    private final Provider<LayoutInflater> inflaterProvider;
    private final Provider<Message> callbacksProvider;

    public InAppModalViewHolderFactory(Provider<PageView> configProvider,
            Provider<LayoutInflater> inflaterProvider,
            Provider<Message> callbacksProvider) {
        this.configProvider = configProvider;
        this.inflaterProvider = inflaterProvider;
        this.callbacksProvider = callbacksProvider;
    }

    public static InAppModalViewHolderFactory create(Provider<PageView> configProvider, Provider<LayoutInflater> inflaterProvider, Provider<Message> callbacksProvider) {
        return new InAppModalViewHolderFactory(configProvider, inflaterProvider, callbacksProvider);
    }


    public static InAppModalViewHolder newInstance(PageView pageView, LayoutInflater inflater, Message callbacks) {
        return new InAppModalViewHolder(pageView, inflater, callbacks);
    }

    @Override
    public InAppModalViewHolder get() {
        // Every provider is called again, so each get returns a new holder built from whatever the
        // providers return at that moment.
        return newInstance(configProvider.get(), inflaterProvider.get(), callbacksProvider.get());
    }
}
