// Stand-in for JD's Kepler SDK: the answer to its start.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
