/*
 * Marker interface with no methods that a host must implement to attach PrivacyPolicyFragment.
 */
package com.solrebex.apphub.swissknife.iap;

public interface IapFragmentListener {
}
