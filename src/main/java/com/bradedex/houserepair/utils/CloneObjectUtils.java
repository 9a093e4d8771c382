/*
 * Makes a deep copy of an object by writing it with Java serialization to an in-memory byte array
 * and reading it back. Every non-transient object reachable from it must therefore be
 * serializable. A write or read failure is wrapped in IllegalArgumentException, and a null
 * argument returns null. All four streams are closed in finally, and a close error is only
 * printed.
 */
package com.bradedex.houserepair.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneObjectUtils {
    public static <T> T cloneObject(T obj) {
        ByteArrayOutputStream baos= null;
        ObjectOutputStream oos= null;
        ByteArrayInputStream bais= null;
        ObjectInputStream ois= null;
        T result = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // The bytes are taken only after writeObject has finished, so the reader gets a
            // complete snapshot.
            bais = new ByteArrayInputStream(baos.toByteArray());
            ois = new ObjectInputStream(bais);
            // The cast is unchecked, so a type mismatch shows up only as a ClassCastException
            // where the caller uses the result.
            result = (T) ois.readObject();
        } catch (IOException e) {
            // A serialization or class lookup error goes to the caller, who gets no copy.
            throw new IllegalArgumentException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }finally {
            // A close failure here is printed, not thrown, so a copy that has already been read is
            // still returned.
            try {
                if (oos != null)
                    oos.close();
                if (ois != null)
                    ois.close();

                if (baos != null)
                    baos.close();
                if (bais != null)
                    bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
