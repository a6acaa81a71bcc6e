/*
 * Describes a menu page in two layers: a flat row of top menus, and named groups that each hold
 * their own list of items. Top menus and items carry the same kind of data under different names
 * (menuImg and itemImg, secondId and itemSectionId, url and itemOuturl), so code that reads one
 * cannot reuse accessors for the other. All fields are set by deserialization, and none has a
 * setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private List<TopMenus> topMenus;
    private List<MenuItems> menuItems;

    public List<TopMenus> getTopMenus() {
        return topMenus;
    }

    public List<MenuItems> getMenuItems() {
        return menuItems;
    }

    public static class TopMenus implements Serializable {
        private String menuName;
        private String menuImg;
        private int typeId;
        private int styleId;
        private int secondId;
        private String url;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class MenuItems implements Serializable {
        private String groupName;
        /**
         * Has the same name, menuItems, as the outer field but a different element type (MenuItem,
         * not MenuItems), so check which level you are holding.
         */
        private List<MenuItem> menuItems;

        public String getGroupName() {
            return groupName;
        }

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        public static class MenuItem implements Serializable {
            private String itemName;
            private String itemImg;
            /**
             * itemType, styleId and itemSectionId are ints and read as 0 when absent.
             */
            private int itemType;
            private int styleId;
            private int itemSectionId;
            private String itemOuturl;

            public String getItemName() {
                return itemName;
            }

            public String getItemImg() {
                return itemImg;
            }

            public int getItemType() {
                return itemType;
            }

            public int getStyleId() {
                return styleId;
            }

            public int getItemSectionId() {
                return itemSectionId;
            }

            public String getItemOuturl() {
                return itemOuturl;
            }
        }
    }
}
