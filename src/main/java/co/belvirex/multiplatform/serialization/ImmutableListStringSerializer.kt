/*
 * Converts an ImmutableList of strings to and from a plain list encoding. Both directions wrap the
 * given element serializer in a ListSerializer, and decoding rebuilds a persistent list from the
 * decoded elements.
 */
package co.belvirex.multiplatform.serialization

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ImmutableListStringSerializer(private val elementSerializer: KSerializer<String>) : KSerializer<ImmutableList<String>> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ImmutableListString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ImmutableList<String>) {
        // Writes the value through the standard list serializer, so each element passes through
        // elementSerializer in order.
        encoder.encodeSerializableValue(ListSerializer(elementSerializer), value)
    }

    override fun deserialize(decoder: Decoder): ImmutableList<String> {
        val listSerializer = ListSerializer(elementSerializer)
        val list = decoder.decodeSerializableValue(listSerializer)
        // Each add returns a new persistent list, so the fold carries the growing list in acc. For
        // example, [a, b] goes [] -> [a] -> [a, b], and an empty input returns the empty
        // persistentListOf.
        return list.fold(persistentListOf<String>()) { acc, element -> acc.add(element) }
    }
}
