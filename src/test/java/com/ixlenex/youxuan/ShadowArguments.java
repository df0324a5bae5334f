package com.ixlenex.youxuan;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Arguments.createMap makes a native (JNI) map, which a JVM cannot load; this gives a Java one instead.
 */
@Implements(Arguments.class)
public class ShadowArguments {
    /**
     * Only createMap is shadowed; the other Arguments methods keep their own code. The tests
     * compare results with JavaOnlyMap.of.
     */
    @Implementation
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
