/*
 * Wraps a Referral2 for display through its referral property.
 */
package app.auth.lambdas

import app.integrations.Referral2

class ReferralRenderer(val referral: Referral2)
