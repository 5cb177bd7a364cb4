/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package app.com.cctv.interfaces;

public interface InterfaceHomeCatCalling {
}
