/*
 * An empty class. The item actions query its class object for their assertion status.
 */
package app.store2;

public class ComposeBase {

}
