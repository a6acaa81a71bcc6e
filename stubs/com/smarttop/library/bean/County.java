/*
 * Stand-in for AddressSelector's com.smarttop.library.bean.County (no registry serves it): one
 * address entry at this level.
 */
package com.smarttop.library.bean;

public class County {
    public String code;
    public String name;
}
