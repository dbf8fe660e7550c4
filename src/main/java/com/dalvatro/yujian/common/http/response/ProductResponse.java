/*
 * HttpResponse whose data payload is a list of ProductBean, with no added fields.
 */
package com.dalvatro.yujian.common.http.response;

import com.dalvatro.yujian.common.bean.ProductBean;

import java.util.List;

public class ProductResponse extends HttpResponse<List<ProductBean>> {
}
