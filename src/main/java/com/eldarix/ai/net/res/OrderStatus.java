/*
 * Gson target that nests the status inside an order object; getOrder returns null when the reply
 * has no order.
 */
package com.eldarix.ai.net.res;

/**
 * 订单状态查询返回：order.status 1 待支付，2 已支付
 */
public class OrderStatus {
    private Order order;

    public Order getOrder() {
        return order;
    }

    public static class Order {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
