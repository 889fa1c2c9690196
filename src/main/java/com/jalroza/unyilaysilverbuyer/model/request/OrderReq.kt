/*
 * Holds an order request as nested data classes covering amounts, delivery details, optional
 * payment details and line items, with every field defaulted so an empty order can be built and
 * filled in step by step.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class OrderReq(
    var deliveryFee: Double = 0.0,
    var deliveryInfo: DeliveryInfo = DeliveryInfo(),
    var netAmt: Double = 0.0,
    var paymentInfo: PaymentInfo? = PaymentInfo(),
    val platform: Int = 1,
    var productInfo: List<ProductInfo> = emptyList(),
    var totalAmt: Double = 0.0
) {
    data class DeliveryInfo(
        var address: String = "",
        var cityId: Int = 0,
        var deliverServiceId: Int = 0,
        var deliveryDate: String = "",
        var fromTime: String = "",
        var name: String = "",
        var phoNo: String = "",
        var remark: String = "",
        var toTime: String = "",
        var townshipId: Int = 0
    )

    /**
     * Its holder field in OrderReq is nullable, so an order may carry no payment details.
     */
    data class PaymentInfo(
        var approvalImage: ApprovalImage = ApprovalImage(),
        var bankId: Int = 0,
        var paymentServiceId: Int = 0,
        var phoNo: String = "",
        var remark: String? = ""
    ) {
        data class ApprovalImage(
            var approvalImage: String? = "",
            var approvalImageExtension: String = ""
        )
    }

    /**
     * Nothing here derives totalAmt or netAmt from price and qty; they keep whatever callers
     * assign.
     */
    data class ProductInfo(var price: Double = 0.0,
        var productId: Int = 0,
        var qty: Int = 0,
        var skuId: Int = 0
    )
}
