/*
 * Kotlinx serializer for ImmutableList that delegates to the standard list serializer for the
 * given element type and copies the decoded list into an immutable one.
 */
package co.belvirex.multiplatform.serialization

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ImmutableListSerializer<T>(elementSerializer: KSerializer<T>) : KSerializer<ImmutableList<T>> {
    private val listSerializer = ListSerializer(elementSerializer)

    /**
     * Reusing the plain list descriptor keeps the encoded form identical to that of a List<T>.
     */
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ImmutableList<T>) {
        encoder.encodeSerializableValue(listSerializer, value)
    }

    override fun deserialize(decoder: Decoder): ImmutableList<T> =
        decoder.decodeSerializableValue(listSerializer).toImmutableList()
}
