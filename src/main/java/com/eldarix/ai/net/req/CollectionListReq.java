/*
 * Adds no fields, so it carries only the package name, token and timestamp inherited from
 * TimestampReq.
 */
package com.eldarix.ai.net.req;

public class CollectionListReq extends TimestampReq
{
}
