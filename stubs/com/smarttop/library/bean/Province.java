/*
 * Stand-in for AddressSelector's com.smarttop.library.bean.Province (no registry serves it): one
 * address entry at this level.
 */
package com.smarttop.library.bean;

public class Province {
    public String code;
    public String name;
}
