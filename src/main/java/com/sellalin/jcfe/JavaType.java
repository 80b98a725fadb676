/*
 * Holds a class name and gives its slash-separated internal form; getSize maps a field descriptor
 * to a slot count.
 */
package com.sellalin.jcfe;

/**
 * A Java class named in dotted form, e.g. "java.lang.String"; the internal form is also accepted.
 */
public class JavaType
{
    private final String className;

    public JavaType(String className) {
        this.className = className;
    }

    /**
     * The name with every '.' as '/', e.g. "java/lang/String".
     */
    public String getClassfileInternalForm() {
        // An internal name has no dots, so it comes back unchanged.
        return className.replace('.', '/');
    }

    /**
     * The JVM slots a value of the field descriptor takes: 2 for long ("J") and double ("D"),
     * else 1.
     */
    public static short getSize(String descriptor) {
        // Any other descriptor, such as an object or array type, counts as one slot.
        if (descriptor.equals("J") || descriptor.equals("D")) return 2;
        return 1;
    }
}
