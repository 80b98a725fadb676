package com.sellalin.jcfe;

/**
 * Constants of the class file format. No member of it is used yet.
 */
public interface ClassfileConstants
{
}
