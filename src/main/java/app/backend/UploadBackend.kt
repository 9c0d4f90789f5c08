package app.backend

import config.EncoderConfig

/**
 * The log upload backend as one upload attempt reads it: the read timeout in ms and the JSON
 * encoder of the batch.
 */
class UploadBackend(@JvmField val readTimeout: Int, @JvmField val encoder: JsonDataEncoder)

/** The batch's JSON encoder; [config] holds the encoders registered for each class. */
class JsonDataEncoder(@JvmField val config: EncoderConfig)
