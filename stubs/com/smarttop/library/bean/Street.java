/*
 * Stand-in for AddressSelector's com.smarttop.library.bean.Street (no registry serves it): one
 * address entry at this level.
 */
package com.smarttop.library.bean;

public class Street {
    public String code;
    public String name;
}
