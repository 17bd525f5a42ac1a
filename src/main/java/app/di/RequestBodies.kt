package app.di

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody as MultipartForm
import okhttp3.RequestBody as BytesRequestPayload
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object RequestBodies {
    /**
     * @param file the file to create a part for. if null, an empty string part is returned instead.
     * @param partName the name of the part, matching what the API expects.
     * @return a part corresponding to the file, or empty, associated with the supplied name
     * */
    @JvmStatic
    fun createFilePart(file: File?, partName: String): MultipartForm.Part {
        return if (file != null) {
            // The payload is typed multipart/form-data whatever the file holds. The part uses the
            // file's own name as its filename.
            val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
            MultipartForm.Part.createFormData(partName, file.name, requestBody)
        } else {
            // A null file still sends the part, with an empty value.
            MultipartForm.Part.createFormData(partName, "")
        }
    }

    @JvmStatic
    fun createOctetBody(bs: ByteArray): BytesRequestPayload {
        // The bytes are sent unchanged as generic binary.
        return bs.toRequestBody("application/octet-stream".toMediaType())
    }
}
