/*
 * Callback interface with a single no-argument method that an implementer runs on success.
 */
package com.eldarix.ai.listener;

@SuppressWarnings({"all"})
public interface CheckPermissionListener {
        void onSuccess();
}
