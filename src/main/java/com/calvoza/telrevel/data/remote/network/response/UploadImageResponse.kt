/*
 * The id under which the server keeps an uploaded image.
 */
package com.calvoza.telrevel.data.remote.network.response

import ng.b_2

data class UploadImageResponse(@b_2("image_id") val imageId: String)
