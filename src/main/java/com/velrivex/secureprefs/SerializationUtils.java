/*
 * Rebuilds one Java object from a byte array with standard Java serialization, turning read and
 * class-lookup failures into the unchecked SerializationException and closing the stream whenever
 * one was opened. The nested ObjectInputStream subclass changes only how class names read from a
 * stream are matched to classes.
 */
package com.velrivex.secureprefs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

/**
 * <p>Deserializes objects from byte arrays.</p>
 */
public class SerializationUtils {

    /**
     * Returns the stored object as a plain Object for the caller to cast; a truncated or malformed
     * array fails as an IOException and so as SerializationException, while a null array throws
     * NullPointerException unwrapped.
     */
    public static Object deserialize(final byte[] objectData) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(objectData));
            return in.readObject();
        } catch (final ClassCastException | ClassNotFoundException | IOException ex) {
            throw new SerializationException(ex);
        } finally {
            // Runs after both the return and the throw; in is still null when the
            // ObjectInputStream constructor itself failed.
            close(in);
        }
    }

    /**
     * Close errors are swallowed so they cannot replace the returned object or the exception
     * already in flight.
     */
    private static void close(ObjectInputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    public static class SerializationException extends RuntimeException {

        public SerializationException(Throwable throwable) {
            super(throwable);
        }

        public SerializationException(String message, Exception e) {
            super(message, e);
        }
    }

    public static class ClassLoaderAwareObjectInputStream extends ObjectInputStream {

        /**
         * Keyed by class name and read only after both class loaders have failed.
         */
        public final static HashMap classCache = new HashMap();

        public ClassLoaderAwareObjectInputStream(final InputStream in) throws IOException {
            super(in);
        }

        // Tries the bootstrap loader, then the context class loader, then the cache.
        @Override
        public final Class resolveClass(ObjectStreamClass desc)
                throws ClassNotFoundException {
            String name = desc.getName();

            try {
                // A null loader means the bootstrap loader, and false skips static initialisation
                // of the found class.
                return Class.forName(name, false, null);
            } catch (ClassNotFoundException cnf) {
                try {
                    return Class.forName(name, false,
                            Thread.currentThread().getContextClassLoader());
                } catch (ClassNotFoundException cnf2) {
                    Class cls = (Class) classCache.get(name);
                    if (cls != null) {
                        return cls;
                    }
                    // Rethrows the context-loader failure, not the bootstrap one.
                    throw cnf2;
                }
            }
        }
    }
}
