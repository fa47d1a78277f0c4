/*
 * Callback that reports success or failure with an untyped response object.
 */
package syvitix.bvb.latesthotnews.InterfaceFol;

public interface SYVITIX_OnCommonProgress {
    void OnComplete(Boolean isSusccess, Object response);
}
