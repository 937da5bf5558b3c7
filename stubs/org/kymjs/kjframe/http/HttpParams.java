/*
 * Small working replacement of KJFrame's HttpParams (org.kymjs.kjframe.http), which no registry
 * serves. It only names the parameter type of KJHttp.get; the app always passes null there.
 */
package org.kymjs.kjframe.http;

/**
 * Empty, unlike KJFrame's HttpParams, which holds request parameters added with put.
 */
public class HttpParams {
}
