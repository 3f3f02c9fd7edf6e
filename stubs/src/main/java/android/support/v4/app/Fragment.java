/*
 * Replacement for the support library's Fragment (Maven Central has only r7 of it): the project's
 * fragments extend this, and all fragment work is the platform's android.app.Fragment.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment
{
}
