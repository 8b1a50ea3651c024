package com.opera.cryptobrowser;

public final class BindingsModule {

}
