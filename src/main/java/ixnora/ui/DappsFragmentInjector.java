/*
 * DappsBaseFragment.injectOnce calls this entry point to inject an ExploreDappsFragment.
 */
package ixnora.ui;

public interface DappsFragmentInjector {
  void inject(ExploreDappsFragment exploreDappsFragment);
}
