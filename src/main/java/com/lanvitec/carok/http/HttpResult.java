/*
 * Generic response wrapper holding a status, payload in result or data, and messages.
 */
package com.lanvitec.carok.http;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
  public int  status;
  public T    result;
  public T    data;
  public String  info;
  public String  msg;
}
