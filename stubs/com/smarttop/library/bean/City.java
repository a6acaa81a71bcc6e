/*
 * Stand-in for AddressSelector's com.smarttop.library.bean.City (no registry serves it): one
 * address entry at this level.
 */
package com.smarttop.library.bean;

public class City {
    public String code;
    public String name;
}
