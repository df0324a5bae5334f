// Stand-in for JD's Kepler SDK: status reports of a page open (1: opening the JD app, 3: it is not installed).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
