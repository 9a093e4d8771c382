/*
 * Checks that cloneObject throws IllegalArgumentException, rather than returning null, when an
 * object cannot be copied.
 */
package com.bradedex.houserepair.utils;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.Serializable;

public class CloneObjectUtilsTest {

    /**
     * Holder is Serializable, but its field holds a plain Object, which is not, so serializing a
     * Holder fails.
     */
    static class Holder implements Serializable {
        Object part = new Object();
    }

    @Test
    public void anObjectThatCannotBeCopiedIsNotReturnedAsNull() {
        assertThrows(IllegalArgumentException.class, () -> CloneObjectUtils.cloneObject(new Holder()));
    }
}
