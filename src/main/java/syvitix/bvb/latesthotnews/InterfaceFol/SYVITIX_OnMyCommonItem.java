/*
 * Listener with two click callbacks; the fragments open details from the first.
 */
package syvitix.bvb.latesthotnews.InterfaceFol;

public interface SYVITIX_OnMyCommonItem {

    void OnMyClick1(int pos, Object item);
    void OnMyClick2(int pos, Object item);
}
