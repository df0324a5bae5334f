// Stand-in for JD's Kepler SDK: extra parameters of a page open.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
