/*
 * Gson target for the product list. Each product has an int id, and its name, price, old price and
 * description are strings, so no numeric conversion happens here.
 */
package com.eldarix.ai.net.res;

import java.util.List;

/**
 * 会员商品列表（productInfo/products）
 */
public class ProductRes {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }

    public static class Product {
        private int id;
        private String name;
        private String price;
        private String oldPrice;
        private String productDesc;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getProductDesc() {
            return productDesc;
        }
    }
}
