package com.alvivo.libkhons.retrofit.response

/** What a Khons call hands its listener: the parsed reply, the error body or the failure. */
typealias RetrofitResponse = Any
