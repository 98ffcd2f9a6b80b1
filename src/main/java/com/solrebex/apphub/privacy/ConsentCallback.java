package com.solrebex.apphub.privacy;

/**
 * Not called when the Remove ads button closes the form.
 */
public interface ConsentCallback {

    void onComplete();
}
