/*
 * Reads and writes Contract as a JSON object whose five keys map to its constructor properties.
 * One String adapter serves all four string fields, and the nested bike goes through the adapter
 * Moshi supplies for ContractBike, so that type's own null rules run inside this read. fromJson
 * accepts keys in any order and builds the Contract only after endObject.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContractJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Contract>() {
  /**
   * selectName returns indices 0 to 4 following this list, so reordering it means reordering the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qover_contract_id", "qover_reference", "excess_amount",
      "qover_claims_url", "bike")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "qoverContractId")

  private val contractBikeAdapter: JsonAdapter<ContractBike> = moshi.adapter(ContractBike::class.java,
      emptySet(), "bike")

  override fun toJson(writer: JsonWriter, value_: Contract?) {
    // A null Contract is rejected; callers writing optional values must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qover_contract_id")
    stringAdapter.toJson(writer, value_.qoverContractId)
    writer.name("qover_reference")
    stringAdapter.toJson(writer, value_.qoverReference)
    writer.name("excess_amount")
    stringAdapter.toJson(writer, value_.excessAmount)
    writer.name("qover_claims_url")
    stringAdapter.toJson(writer, value_.qoverClaimsUrl)
    writer.name("bike")
    contractBikeAdapter.toJson(writer, value_.bike)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Contract {
    var qoverContractId: String? = null
    var qoverReference: String? = null
    var excessAmount: String? = null
    var qoverClaimsUrl: String? = null
    var bike: ContractBike? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> qoverContractId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qoverContractId",
            "qover_contract_id", reader)

        1 -> qoverReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qoverReference",
            "qover_reference", reader)

        2 -> excessAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excessAmount",
            "excess_amount", reader)

        3 -> qoverClaimsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qoverClaimsUrl",
            "qover_claims_url", reader)

        // An explicit JSON null for bike is rejected here, separately from any null checks the
        // ContractBike adapter makes on the nested fields.
        4 -> bike = contractBikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bike", "bike",
            reader)

        -1 -> {
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in constructor order, so the first one never seen raises
    // missingProperty with its Kotlin and JSON names. For example, if only qover_contract_id
    // arrived, the error names qover_reference.
    return Contract(qoverContractId = qoverContractId ?: throw Util.missingProperty("qoverContractId",
        "qover_contract_id", reader), qoverReference = qoverReference ?:
        throw Util.missingProperty("qoverReference", "qover_reference", reader), excessAmount =
        excessAmount ?: throw Util.missingProperty("excessAmount", "excess_amount", reader),
        qoverClaimsUrl = qoverClaimsUrl ?: throw Util.missingProperty("qoverClaimsUrl",
        "qover_claims_url", reader), bike = bike ?: throw Util.missingProperty("bike", "bike", reader))
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Contract").append(')') }
}
