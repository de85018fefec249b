/*
 * Converts the mobile network API's DTOs into the app's model objects, and two app request objects
 * into request DTOs. Each `from` extension fills its own receiver in place through `apply` and
 * returns that same receiver, so callers write `Model().from(dto)`. Nested DTOs are converted by
 * calling the matching `from` on a new child instance. For example, `GetOrderResponse.from` calls
 * into `RedirectUrl`, `Data`, `DocInstanceData` and `DocInstances`. Every mapper accepts a null
 * DTO: copied fields become null, or take the fixed default given by an elvis operator. The two
 * `toNetworkDto` functions go the other way and build request DTOs from the request's token and
 * procedure.
 */
package de.dallavex.allinone.modules.Network.Models

import de.dallavex.allinone.models.TranslateData
import de.dallavex.allinone.modules.Network.GetPusherResponse
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Artistname
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.City
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Data
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DateOfBirth
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DocInstanceData
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DocInstances
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DriverLicenceClasses
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DriverLicenceIssueDate
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DriverLicenceNo
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DriverLicenceValidUntil
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Email
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Endpoint
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Firstname
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Gender
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.IDCardDateOfIssue
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.IDCardNo
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.IDCardPlaceOfIssue
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.IDCardValidUntil
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.ImgIdFront
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Mobile
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Nationality
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PlaceOfBirth
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PusherInfo
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.RedirectUrl
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Street
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Surname
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Title
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Zipcode
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection.Country
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection.Selection
import de.dallavex.network.api.mobile.models.ChangeProcedureRequestDTO
import de.dallavex.network.api.mobile.models.CheckStatusRequestDTO
import de.dallavex.network.api.mobile.models.CountryResponseDTO
import de.dallavex.network.api.mobile.models.DataDTO
import de.dallavex.network.api.mobile.models.DocInstanceDataDTO
import de.dallavex.network.api.mobile.models.DocInstancesDTO
import de.dallavex.network.api.mobile.models.DocumentSelectionResponseDTO
import de.dallavex.network.api.mobile.models.EndpointDTO
import de.dallavex.network.api.mobile.models.OrderResponseDTO
import de.dallavex.network.api.mobile.models.PusherResponseDTO
import de.dallavex.network.api.mobile.models.RedirectUrlDTO
import de.dallavex.network.api.mobile.models.SelectionResponseDTO
import de.dallavex.network.api.mobile.models.TranslateResponseDTO

/**
 * Overwrites all five fields of the existing receiver. A null dto clears them to null rather than
 * keeping earlier values, so reusing one TranslateData instance never mixes old and new data.
 */
fun TranslateData.from(dto: TranslateResponseDTO?): TranslateData = apply {
    this.orderid = dto?.orderid
    this.longcode = dto?.longcode
    this.shortcode = dto?.shortcode
    this.surname = dto?.surname
    this.purpose = dto?.purpose
}

/**
 * Arguments are passed by position, token first and procedure second, so their order must match
 * the parameter order of the ChangeProcedureRequestDTO constructor.
 */
fun ChangeProcedureRequest.toNetworkDto(): ChangeProcedureRequestDTO =
    ChangeProcedureRequestDTO(token, procedure)

fun CheckStatusRequest.toNetworkDto(): CheckStatusRequestDTO =
    CheckStatusRequestDTO(token)

/**
 * A new PusherInfo is always assigned, even when dto or dto.pusher is null. In that case pusher is
 * non-null afterwards, with appId, channel, cluster, secret and key all null.
 */
fun GetPusherResponse.from(dto: PusherResponseDTO?): GetPusherResponse = apply {
    this.pusher = PusherInfo().apply {
        appId = dto?.pusher?.appId
        channel = dto?.pusher?.channel
        cluster = dto?.pusher?.cluster
        secret = dto?.pusher?.secret
        key = dto?.pusher?.key
    }
}

/**
 * Each of the five document categories gets its own new Selection. A category missing from the
 * response still yields a Selection with required = false and the other fields null, never a null
 * property.
 */
fun GetDocumentSelectionsResponse.from(dto: DocumentSelectionResponseDTO?): GetDocumentSelectionsResponse = apply {
    this.passport = Selection().from(dto?.passport)
    this.idCard = Selection().from(dto?.idCard)
    this.customDocs = Selection().from(dto?.customDocs)
    this.driversLicens = Selection().from(dto?.driversLicens)
    this.residencePermit = Selection().from(dto?.residencePermit)
}

/**
 * The required flag falls back to false when absent. The label and pages values are copied as they
 * are.
 */
fun Selection.from(dto: SelectionResponseDTO?): Selection = apply {
    this.required = dto?.required ?: false
    this.label = dto?.label
    this.pages = dto?.pages
    // When the DTO has no country list, countries stays null rather than empty. Otherwise each
    // entry becomes a new Country in a fresh mutable ArrayList, in the same order.
    this.countries = dto?.countries?.mapTo(ArrayList()) { Country().from(it) }
}

/**
 * When the DTO or its values are missing, prio defaults to 0 and allowNFC defaults to false. The
 * residence fields stay null.
 */
fun Country.from(dto: CountryResponseDTO?): Country = apply {
    this.country = dto?.country
    this.prio = dto?.prio ?: 0
    this.allowNFC = dto?.allowNFC ?: false
    this.residencePermit = dto?.residencePermit
    this.proofOfResidence = dto?.proofOfResidence
}

/**
 * Both values are copied verbatim; nothing here decodes or checks the payload against the
 * initialization vector.
 */
fun DocInstanceData.from(dto: DocInstanceDataDTO?): DocInstanceData = apply {
    this.data = dto?.data
    this.initializationvector = dto?.initializationvector
}

/**
 * The five scalar fields are copied as they are. The endpoint is always a new Endpoint object,
 * with assureid null when dto or dto.endpoint is missing.
 */
fun DocInstances.from(dto: DocInstancesDTO?): DocInstances = apply {
    this.idInstanceId = dto?.idInstanceId
    this.basicAuthUsername = dto?.basicAuthUsername
    this.basicAuthPassword = dto?.basicAuthPassword
    this.driveInstanceId = dto?.driveInstanceId
    this.subscriptionID = dto?.subscriptionID
    this.endpoint = Endpoint().from(dto?.endpoint)
}

fun Endpoint.from(dto: EndpointDTO?): Endpoint = apply {
    this.assureid = dto?.assureid
}

fun RedirectUrl.from(dto: RedirectUrlDTO?): RedirectUrl = apply {
    this.success = dto?.success
    this.fail = dto?.fail
}

/**
 * Builds 23 field objects, each holding the same four properties: label, required, type and value.
 * A missing source field still produces an object, with all four properties null. Unlike
 * Selection, required gets no false default here, so callers see null rather than false.
 */
fun Data.from(dto: DataDTO?): Data = apply {
    this.imgIdFront = ImgIdFront().apply {
        label = dto?.imgIdFront?.label
        required = dto?.imgIdFront?.required
        type = dto?.imgIdFront?.type
        value = dto?.imgIdFront?.value
    }
    // The back image uses the ImgIdFront class as well, so both image properties share one shape
    // and read from their own DTO fields.
    this.imgIdBack = ImgIdFront().apply {
        label = dto?.imgIdBack?.label
        required = dto?.imgIdBack?.required
        type = dto?.imgIdBack?.type
        value = dto?.imgIdBack?.value
    }
    this.firstname = Firstname().apply {
        label = dto?.firstname?.label
        required = dto?.firstname?.required
        type = dto?.firstname?.type
        value = dto?.firstname?.value
    }
    this.surname = Surname().apply {
        label = dto?.surname?.label
        required = dto?.surname?.required
        type = dto?.surname?.type
        value = dto?.surname?.value
    }
    this.street = Street().apply {
        label = dto?.street?.label
        required = dto?.street?.required
        type = dto?.street?.type
        value = dto?.street?.value
    }
    this.zipcode = Zipcode().apply {
        label = dto?.zipcode?.label
        required = dto?.zipcode?.required
        type = dto?.zipcode?.type
        value = dto?.zipcode?.value
    }
    this.city = City().apply {
        label = dto?.city?.label
        required = dto?.city?.required
        type = dto?.city?.type
        value = dto?.city?.value
    }
    this.nationality = Nationality().apply {
        label = dto?.nationality?.label
        required = dto?.nationality?.required
        type = dto?.nationality?.type
        value = dto?.nationality?.value
    }
    this.dateOfBirth = DateOfBirth().apply {
        label = dto?.dateOfBirth?.label
        required = dto?.dateOfBirth?.required
        type = dto?.dateOfBirth?.type
        value = dto?.dateOfBirth?.value
    }
    this.placeOfBirth = PlaceOfBirth().apply {
        label = dto?.placeOfBirth?.label
        required = dto?.placeOfBirth?.required
        type = dto?.placeOfBirth?.type
        value = dto?.placeOfBirth?.value
    }
    this.title = Title().apply {
        label = dto?.title?.label
        required = dto?.title?.required
        type = dto?.title?.type
        value = dto?.title?.value
    }
    this.artistname = Artistname().apply {
        label = dto?.artistname?.label
        required = dto?.artistname?.required
        type = dto?.artistname?.type
        value = dto?.artistname?.value
    }
    this.gender = Gender().apply {
        label = dto?.gender?.label
        required = dto?.gender?.required
        type = dto?.gender?.type
        value = dto?.gender?.value
    }
    this.mobile = Mobile().apply {
        label = dto?.mobile?.label
        required = dto?.mobile?.required
        type = dto?.mobile?.type
        value = dto?.mobile?.value
    }
    this.email = Email().apply {
        label = dto?.email?.label
        required = dto?.email?.required
        type = dto?.email?.type
        value = dto?.email?.value
    }
    this.idCardNo = IDCardNo().apply {
        label = dto?.idCardNo?.label
        required = dto?.idCardNo?.required
        type = dto?.idCardNo?.type
        value = dto?.idCardNo?.value
    }
    this.idCardPlaceOfIssue = IDCardPlaceOfIssue().apply {
        label = dto?.idCardPlaceOfIssue?.label
        required = dto?.idCardPlaceOfIssue?.required
        type = dto?.idCardPlaceOfIssue?.type
        value = dto?.idCardPlaceOfIssue?.value
    }
    this.idCardValidUntil = IDCardValidUntil().apply {
        label = dto?.idCardValidUntil?.label
        required = dto?.idCardValidUntil?.required
        type = dto?.idCardValidUntil?.type
        value = dto?.idCardValidUntil?.value
    }
    this.idCardDateOfIssue = IDCardDateOfIssue().apply {
        label = dto?.idCardDateOfIssue?.label
        required = dto?.idCardDateOfIssue?.required
        type = dto?.idCardDateOfIssue?.type
        value = dto?.idCardDateOfIssue?.value
    }
    this.driverLicenceClasses = DriverLicenceClasses().apply {
        label = dto?.driverLicenceClasses?.label
        required = dto?.driverLicenceClasses?.required
        type = dto?.driverLicenceClasses?.type
        value = dto?.driverLicenceClasses?.value
    }
    this.driverLicenceNo = DriverLicenceNo().apply {
        label = dto?.driverLicenceNo?.label
        required = dto?.driverLicenceNo?.required
        type = dto?.driverLicenceNo?.type
        value = dto?.driverLicenceNo?.value
    }
    this.driverLicenceIssueDate = DriverLicenceIssueDate().apply {
        label = dto?.driverLicenceIssueDate?.label
        required = dto?.driverLicenceIssueDate?.required
        type = dto?.driverLicenceIssueDate?.type
        value = dto?.driverLicenceIssueDate?.value
    }
    this.driverLicenceValidUntil = DriverLicenceValidUntil().apply {
        label = dto?.driverLicenceValidUntil?.label
        required = dto?.driverLicenceValidUntil?.required
        type = dto?.driverLicenceValidUntil?.type
        value = dto?.driverLicenceValidUntil?.value
    }
}

/**
 * Mixes three strategies. Plain fields are copied, so they may be null. Boolean flags get
 * defaults. Nested objects are either always built or only built when present, as noted below.
 */
fun GetOrderResponse.from(dto: OrderResponseDTO?): GetOrderResponse = apply {
    this.workflow = dto?.workflow
    this.token = dto?.token
    this.tokenExpiration = dto?.tokenExpiration
    this.orderId = dto?.orderId
    this.ref = dto?.ref
    this.customer = dto?.customer
    this.hint = dto?.hint
    this.subject = dto?.subject
    // The tanCheck flag defaults to false, so a response without it is treated as not needing a
    // TAN check.
    this.tanCheck = dto?.tanCheck ?: false
    // The redirecturl and data objects are always created, even for a null dto, so callers can
    // read their properties without a null check on the container.
    this.redirecturl = RedirectUrl().from(dto?.redirecturl)
    this.documents = dto?.documents
    this.data = Data().from(dto?.data)
    // The video flags default to true while the matching Eid flags default to false. With a null
    // dto this gives ocrVideo = true, ocrEid = false, imageCaptureVideo = true and imageCaptureEid
    // = false.
    this.ocrVideo = dto?.ocrVideo ?: true
    this.ocrEid = dto?.ocrEid ?: false
    this.imageCaptureVideo = dto?.imageCaptureVideo ?: true
    this.imageCaptureEid = dto?.imageCaptureEid ?: false
    // Unlike redirecturl and data, these two objects are only created when the DTO carries them.
    // Otherwise they are null, so readers must handle null.
    this.docInstanceData = dto?.docInstanceData?.let { DocInstanceData().from(it) }
    this.docInstances = dto?.docInstances?.let { DocInstances().from(it) }
    this.rateApp = dto?.rateApp
    this.idnowToken = dto?.idnowToken
    // Both mobile-verification flags default to false when absent. The mobile value itself is
    // copied as it is and may be null.
    this.verifyMobileNumber = dto?.verifyMobileNumber ?: false
    this.verifyMobileNumberEid = dto?.verifyMobileNumberEid ?: false
    this.mobile = dto?.mobile
    this.videoApiBase = dto?.videoApiBase
    // Each procedure name is lowercased with Kotlin's locale-independent lowercase(), so ["Video",
    // "EID"] becomes ["video", "eid"] and string comparisons elsewhere can use lowercase literals.
    // A missing list gives an empty array, so procedures is never null.
    this.procedures = dto?.procedures?.map { it.lowercase() }?.toTypedArray() ?: emptyArray()
}
