package app.repair.data

/**
 * Where a service request stands. ServiceRequestRenderer picks icons and texts by ordinal, so the
 * order is fixed: 0 delivery, 1 payment, 2 closed (check icon), 3 and 4 the service center visit
 * and its follow-up (centre name), 5 ready to book (calendar), 6 to 9 the appointment states
 * (appointment time, 8 unsuccessful with the error icon), 10 cancelled (cancel icon, event title).
 */
enum class ServiceRequestStatus {
    WAITING_FOR_DELIVERY,
    WAITING_FOR_PAYMENT,
    CLOSED,
    WAITING_FOR_IBD_VISIT,
    WAITING_FOR_IBD_FOLLOW_UP,
    READY_TO_BOOK,
    SCHEDULED,
    WAITING_FOR_FOLLOW_UP,
    UNSUCCESSFUL,
    CANCELLING,
    CANCELLED,
    WAITING_FOR_ADDRESS,
}
