/*
 * Callback that lets a fragment's host learn of title changes and of tab switches by index.
 */
package net.obdenor.info.interfaces;

public interface ComonFragmentImpl {
    void onTitleChanged(String title);
    void onTabChanged(int index);
}
